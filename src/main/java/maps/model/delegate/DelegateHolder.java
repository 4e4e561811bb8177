/*
 * Empty marker type; BinderStub keeps a static field of it.
 */
package maps.model.delegate;

public interface DelegateHolder {
}

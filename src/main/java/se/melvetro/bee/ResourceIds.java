/*
 * Holds three public static int arrays of fixed values; only the references are final, so elements
 * stay writable.
 */
package se.melvetro.bee;

public final class ResourceIds {

	public static final int[] FirstAttrIds =
			new int[]{

				2130969167,
				2130969365,
				2130969504
			};

	public static final int[] SecondAttrIds =
			new int[]{

				2130969371,
				2130969515,
				2130969516
			};

	public static final int[] ThirdAttrIds =
			new int[]{

				2130969011,
				2130969452
			};

}

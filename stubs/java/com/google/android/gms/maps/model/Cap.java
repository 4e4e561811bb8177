// Stand-in for Google Maps' Cap: how a polyline's start or end is drawn. Only
// maps/model/delegate/PolylineDelegate names it (as a parameter and return type), and calls nothing
// on it, so the stand-in has no members.
package com.google.android.gms.maps.model;

public class Cap {
}

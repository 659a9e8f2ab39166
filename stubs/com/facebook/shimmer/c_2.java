package com.facebook.shimmer;

/**
 * Stand-in for the shimmer library's settings object under its minified name (the library keeps
 * these fields package-private): gradient positions (a) and colors (b), direction (c), highlight
 * (d) and base (e) color, shape (f), fixed size (g, h), size ratios (i, j), intensity (k), dropoff
 * (l), tilt (m), clip and auto-start flags (n, o), repeat count and mode (q, r), duration (s) and
 * repeat delay (t), with the library's defaults.
 */
public class c_2 {
    public final float[] a = new float[4];
    public final int[] b = new int[4];
    public int c = 0;
    public int d = 0xffffffff;
    public int e = 0x4cffffff;
    public int f = 0;
    public int g;
    public int h;
    public float i = 1f;
    public float j = 1f;
    public float k = 0f;
    public float l = 0.5f;
    public float m = 20f;
    public boolean n = true;
    public boolean o = true;
    public int q = -1;
    public int r = 1;
    public long s = 1000L;
    public long t;
}

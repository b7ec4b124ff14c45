// Stand-in for Play services' telemetry feature.
package d.c.a.a.c.c;

public final class d_2 {
    public static final com.google.android.gms.common.d_2 a = new com.google.android.gms.common.d_2("CLIENT_TELEMETRY", 1L);
    public static final com.google.android.gms.common.d_2[] b = {a};
}

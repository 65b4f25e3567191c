// Stand-in for TapTap's repackaged androidx RequiresApi annotation.
package tds.androidx.annotation;

public @interface RequiresApi {
    int api();
}

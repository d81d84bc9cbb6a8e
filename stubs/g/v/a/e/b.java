package g.v.a.e;

/**
 * Stand-in for the discrete scroll view library's pivots (not served): items scale from their centre.
 */
public class b {

    public enum b_2 { CENTER }

    public enum c_2 { CENTER }
}

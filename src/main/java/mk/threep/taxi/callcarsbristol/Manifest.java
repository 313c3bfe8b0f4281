/*
 * Holds the custom permission name string constant for this application package.
 */
package mk.threep.taxi.callcarsbristol;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="mk.threep.taxi.callcarsbristol.permission.MAPS_RECEIVE";
    }
}

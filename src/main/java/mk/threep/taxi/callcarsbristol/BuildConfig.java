package mk.threep.taxi.callcarsbristol;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

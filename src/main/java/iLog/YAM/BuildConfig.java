package iLog.YAM;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

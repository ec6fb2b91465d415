/*
 * Global, mutable defaults; a new value applies to every later read.
 */
package app;

/**
 * Default transition animations for ActivityRouter; -1 means no transition override.
 */
public class AnimationRes {
    public static int defaultEnter = -1;
    public static int defaultExit = -1;
}

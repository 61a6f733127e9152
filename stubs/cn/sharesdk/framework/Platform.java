// Stand-in for ShareSDK's Platform (not served): a share/login platform, known by its name.
package cn.sharesdk.framework;

/** A third-party platform. */
public abstract class Platform {
    public abstract String getName();
}

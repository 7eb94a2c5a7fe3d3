package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's alias/tag callback (the Android JPush SDK is not served): the
 * interface only, as LoginActivity declares one.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}

// Stand-in for AndroidX core's accessibility node providers (the API 19 and API 26 wrappers inside
// AccessibilityNodeProviderCompat, not public). LauncherActionHandler kind 6 makes one around itself;
// no job makes that kind, so nothing is asked of them.
package accessibility

class NodeProviderApi19(val owner: Any)

class NodeProviderApi26(val owner: Any)

// Stand-in for material's snackbar-manager callback (minified): the bar whose show/dismiss
// messages are posted to the bar handler with it as payload.
package notice

class TargetRef(@JvmField val payload: Any?)

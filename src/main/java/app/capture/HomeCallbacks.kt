package app.capture

// The home screen's callbacks under the names its callers use: HomeResultCallback receives the
// results of HomeFragment's four launchers, HomeActionCallback its grid's and camera dialog's
// choices.
typealias HomeResultCallback<T> = ResultHandler<T>
typealias HomeActionCallback = PermissionHandler

package com.callanix.lock.app.hider.callback

/** An adapter's row callback: it gets the tapped position. */
typealias ButtonCallback = app.callback.ButtonCallback

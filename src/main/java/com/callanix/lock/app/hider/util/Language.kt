package com.callanix.lock.app.hider.util

/** One row of Constant.languages: the name shown, its flag drawable and the locale code stored as "language_key". */
class Language(val name: String, val flag: Int, val code: String)

package config

import android.content.Context
import cache.CacheStore

/** The controller's configuration over the cache. */
class ConfigHelper(val context: Context?, val cacheStore: CacheStore?)

// Builds the transport's own SQLite event store, whose constructor only its package may call.
package com.google.android.datatransport.runtime.scheduling.persistence

import android.content.Context
import com.google.android.datatransport.runtime.time.UptimeClock
import com.google.android.datatransport.runtime.time.WallTimeClock

/**
 * Wires wall-clock and uptime clocks, the default config and a schema manager on the standard
 * database name and version; the lambda supplies the app's package name.
 */
fun sqliteEventStore(context: Context) = SQLiteEventStore(
    WallTimeClock(), UptimeClock(), EventStoreConfig.DEFAULT,
    SchemaManager(context, SchemaManager.DB_NAME, SchemaManager.SCHEMA_VERSION)
) { context.packageName }

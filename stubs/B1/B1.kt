// Stand-in for the event transport's work initializer, holding the event store and the scheduler
// that the library's own initializer keeps private.
package B1

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

class o_2(val b: EventStore, val c: WorkScheduler)

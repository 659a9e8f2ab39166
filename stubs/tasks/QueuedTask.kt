// Stand-in for the InMobi SDK's queued task that com.inmobi.media.qa runs (ActionRunnable2 kind 10).
package tasks

interface QueuedTask

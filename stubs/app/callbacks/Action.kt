// Stand-in for an InMobi ad SDK internal type (no registry serves the SDK): the action that
// TaskDispatcher kind 7 hands on to com.inmobi.media.Q0.a. No ad service runs here, so nothing
// makes one.
package app.callbacks

interface Action

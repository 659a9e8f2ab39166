// Stand-in for Firebase Remote Config's fetched-config container (a service; not served here),
// which the app's merged dispatcher takes in a task continuation. Nothing fetches one here.
package results

class TaskResult

// Stand-in for the internal node types of a listenable future's atomic helper (the future, its
// listener list and its waiter list; package-private in Guava and AndroidX), which c_2's abstract
// members name. Nothing in the app implements or calls those members.
package S4

class Owner

class Link

class Waiter

// Stand-in for a library's orientation enum (minified K6) that c_2.Q and c_2.R, library helpers
// merged into c_2 that no job calls, branch on by ordinal.
package K6

class Orientation(val ordinal: Int)

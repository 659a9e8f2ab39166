// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; e() builds the object it stands for.
package c4;

public interface b_2 {
    Object e();
}

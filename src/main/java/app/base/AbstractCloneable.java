/*
 * Empty abstract base whose subclasses implement Cloneable, so Object.clone works for them.
 */
package app.base;

abstract public class AbstractCloneable implements Cloneable {
}

// Stand-in for a type that app/continuation's frames only hold in a field.
package r2;

public final class p_2 {
}

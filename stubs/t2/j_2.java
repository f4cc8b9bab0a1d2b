// Stand-in for a type that app/continuation's frames only hold in a field.
package t2;

public final class j_2 {
}

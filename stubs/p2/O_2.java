// Stand-in for a type that app/continuation's frames only hold in a field.
package p2;

public final class O_2 {
}

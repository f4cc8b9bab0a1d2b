// Stand-in for a type that app/continuation's frames only hold in a field.
package P;

public final class u_2 {
}

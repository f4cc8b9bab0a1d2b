// Stand-in for a type that app/continuation's frames only hold in a field.
package s2;

public final class s_2 {
}

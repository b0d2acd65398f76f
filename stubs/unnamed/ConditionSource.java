// Stand-in for the UI library's source node type held by ReadyCondition; no member of it is called.
package unnamed;

public class ConditionSource {
}

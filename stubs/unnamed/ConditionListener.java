// Stand-in for the UI library's listener type held by ReadyCondition; no member of it is called.
package unnamed;

public class ConditionListener {
}

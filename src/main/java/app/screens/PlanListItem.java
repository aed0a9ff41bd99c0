package app.screens;

/** A row of the Plans list: HeaderItem2, PlanItem2 or AddonItem2. */
public abstract class PlanListItem {
}

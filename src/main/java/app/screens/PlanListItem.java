package app.screens;

/** A row of the Plans list: PlanListHeaderItem, PlanListPlanItem or PlanListAddonItem. */
public abstract class PlanListItem {
}

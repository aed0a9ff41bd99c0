package app.screens;

/** A row of the My purchases list: HeaderItem, PlanItem or AddonItem. */
public abstract class ListItem {
}

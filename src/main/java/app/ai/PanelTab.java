package app.ai;

/** Screens that the keyboard can open. */
public enum PanelTab {
    /**
     * SETTINGS is the screen toolbar action 3 opens.
     */
    APP,
    PLANS,
    SETTINGS
}

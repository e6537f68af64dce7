package app.ui.handlers;

/** Type token for boolean[]. */
public class BooleanArrayHolder extends com.google.gson.reflect.TypeToken<boolean[]> {}

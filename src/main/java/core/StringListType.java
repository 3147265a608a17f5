package core;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** The type of the saved "value" list, for Gson. */
public class StringListType extends TypeToken<ArrayList<String>> {
}

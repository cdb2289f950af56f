package welrario.all.language.translator.free;

import java.util.ArrayList;

/**
 * State shared by the screens for as long as the process lives.
 */
public class AppData {
    /** Text size of the translations and list rows, in scaled pixels. */
    public static float textSize = 18;
    /** Counts the actions on the translate screen from 1 to 7; see TranslateActivity. */
    public static int interstitialCount = 1;
    /** The rows the favorites screen shows, in the order its adapter shows them. */
    public static ArrayList<FavoriteItem> itemList = new ArrayList<FavoriteItem>();
}

package welrario.all.language.translator.free;

/**
 * One saved translation as the list screens show it: the row id, both texts, their language tags
 * and the favorite flag ("1" or "0"), all as text.
 */
public class FavoriteItem {
    /**
     * Every field stays null until its setter runs; the list screens fill all six from one cursor
     * row and pass them unchanged to the translate screen as extras.
     */
    private String id, strLang1, strLang2, tagLang1, tagLang2, fav;

    public String getId() {
        return id;
    }

    /**
     * The id is kept as text; the delete path parses it back with Integer.parseInt.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getStrLang1() {
        return strLang1;
    }

    public void setStrLang1(String strLang1) {
        this.strLang1 = strLang1;
    }

    public String getStrLang2() {
        return strLang2;
    }

    public void setStrLang2(String strLang2) {
        this.strLang2 = strLang2;
    }

    public String getTagLang1() {
        return tagLang1;
    }

    public void setTagLang1(String tagLang1) {
        this.tagLang1 = tagLang1;
    }

    public String getTagLang2() {
        return tagLang2;
    }

    public void setTagLang2(String tagLang2) {
        this.tagLang2 = tagLang2;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
}

/*
 * Describes one entry in a guess match list: a special id, an index image, a special name, an
 * intro link and an int match type, with two constants naming the type values.
 */
package com.pribero.tiyushe.model.guess;

public class GuessMatch {

    /**
     * Equals code 1 of the match_type comment; compare getMatch_type() against these constants
     * rather than bare numbers.
     */
    public static final int MATCH_TYPE_SINGLE = 1;
    /**
     * Equals 2, the double format code given in the match_type comment.
     */
    public static final int MATCH_TYPE_TEAM = 2;

    private String special_id;
    private String indeximage;
    private String special_name;
    private String introduce_url;
    /**
     * An unset value reads 0 and matches neither constant.
     */
    private int match_type; //1单场2双场

    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    public String getIntroduce_url() {
        return introduce_url;
    }

    public void setIntroduce_url(String introduce_url) {
        this.introduce_url = introduce_url;
    }

    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public String getIndeximage() {
        return indeximage;
    }

    public void setIndeximage(String indeximage) {
        this.indeximage = indeximage;
    }

    public String getSpecial_name() {
        return special_name;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }
}

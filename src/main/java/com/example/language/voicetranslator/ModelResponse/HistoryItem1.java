/*
 * Carries one record of two texts with their language names, an id and a favourite marker, all as
 * strings, with accessors only and no logic.
 */
package com.example.language.voicetranslator.ModelResponse;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter runs.
 */
public class HistoryItem1 {
    /**
     * Kept as a String rather than a boolean, so callers have to agree on the text that marks a
     * favourite and compare it with equals.
     */
    public String Text_Favourite;
    public String Text_Query;
    public String Text_QueryLangName;
    public String Text_Result;
    public String Text_ResultLangName;
    public String id;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText_Query() {
        return this.Text_Query;
    }

    public void setText_Query(String textQuery) {
        this.Text_Query = textQuery;
    }

    public String getText_Result() {
        return this.Text_Result;
    }

    public void setText_Result(String textResult) {
        this.Text_Result = textResult;
    }

    public String getText_Favourite() {
        return this.Text_Favourite;
    }

    public void setText_Favourite(String textFavourite) {
        this.Text_Favourite = textFavourite;
    }

    public String getText_ResultLangName() {
        return this.Text_ResultLangName;
    }

    public void setText_ResultLangName(String textResultLangName) {
        this.Text_ResultLangName = textResultLangName;
    }

    public String getText_QueryLangName() {
        return this.Text_QueryLangName;
    }

    public void setText_QueryLangName(String textQueryLangName) {
        this.Text_QueryLangName = textQueryLangName;
    }
}

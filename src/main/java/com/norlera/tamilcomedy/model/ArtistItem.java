/*
 * Holds one artist card's data. The names and photo URL are fixed at construction, and the
 * dialogue count can still change through setAudioCount.
 */
package com.norlera.tamilcomedy.model;

// One card of the artist list.
public class ArtistItem {
    private final String nameEn;
    private final String nameTa;
    private final String photoUrl;
    /**
     * This is the only non-final field, so a card's count can be updated after the card is built.
     */
    private int audioCount;

    public ArtistItem(String nameEn, String nameTa, String photoUrl, int audioCount) {
        this.nameEn = nameEn;
        this.nameTa = nameTa;
        this.photoUrl = photoUrl;
        this.audioCount = audioCount;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameTa() {
        return nameTa;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }
}

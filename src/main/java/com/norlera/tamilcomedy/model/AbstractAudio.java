package com.norlera.tamilcomedy.model;

import java.util.ArrayList;

/**
 * The artists JSON file as Gson reads it: {"audioList":[{"artistId":1,"nameEn":"…","nameTa":"…","title":"…"}, …]},
 * with each artist's entries next to each other.
 */
public class AbstractAudio {
    private ArrayList<AudioList> audioList;

    public ArrayList<AudioList> getAudioList() {
        return audioList;
    }

    public void setAudioList(ArrayList<AudioList> audioList) {
        this.audioList = audioList;
    }

    // One dialogue of an artist.
    public static class AudioList {
        private int artistId;
        private String nameEn;
        private String nameTa;
        private String title;

        public int getArtistId() {
            return artistId;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getNameTa() {
            return nameTa;
        }

        public String getTitle() {
            return title;
        }
    }
}

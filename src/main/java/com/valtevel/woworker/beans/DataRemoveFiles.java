/*
 * Collects file references in four groups, images, videos, documents and audio, filled through the
 * add methods and read back through getters that return the live lists themselves. hasData is true
 * when any group is non-empty, and clearData empties all four at once.
 */
package com.valtevel.woworker.beans;

import java.util.ArrayList;

public class DataRemoveFiles {

     /**
      * Package-private, so classes in the same package can reach these lists directly as well as
      * through the getters.
      */
     ArrayList<String> images =  new ArrayList<>();
     ArrayList<String> video =  new ArrayList<>();
     ArrayList<String> documents =  new ArrayList<>();
     ArrayList<String> audio =  new ArrayList<>();

    public DataRemoveFiles() {

    }

    public void addAudio(String paudio){
        audio.add(paudio);
    }

    public void addDocument(String pdocument){
        documents.add(pdocument);
    }

    public void addImage(String pimage){
        images.add(pimage);
    }

    /**
     * Ignores a null argument; a non-null list is appended in order, duplicates kept.
     */
    public void addImages(ArrayList<String> pimages){
        if (pimages != null)
        images.addAll(pimages);
    }

    public void addVideo(String pvideo){
        video.add(pvideo);
    }

    public void addVideos(ArrayList<String> pvideos){
        if (pvideos != null)
        video.addAll(pvideos);
    }

    public void clearData(){
        images.clear();
        video.clear();
        documents.clear();
        audio.clear();
    }

    public ArrayList<String> getAudio() {
        return audio;
    }

    public ArrayList<String> getDocuments() {
        return documents;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getVideo() {
        return video;
    }

    public boolean hasData(){
        return images.size()!=0 || video.size()!=0 || documents.size()!=0 || audio.size()!= 0;
    }

    /**
     * Each remove method deletes by index through List.remove(int), so a position outside
     * 0..size-1 throws IndexOutOfBoundsException.
     */
    public void removeDocument(int position){
        documents.remove(position);
    }

    public void removeImage(int position){
        images.remove(position);
    }

    public void removeVideo(int position){
        video.remove(position);
    }
}

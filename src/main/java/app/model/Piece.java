/*
 * Plain piece record; the constructor takes id, length, width and count in that order.
 */
package app.model;

public final class Piece {
    public int length;
    public int count;
    public int width;
    public String id;
    
    public Piece(String id,int length,int width,int count)
    {
       this.length=length;
       this.count=count;
       this.width=width;
       this.id=id;
    }
}

// Stand-in for a jxl format type as the render copy names it (a setting a cell format holds).
package app.render.layout;

public class Gravity {
}

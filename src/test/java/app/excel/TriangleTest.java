package app.excel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TriangleTest {
    @Test
    public void computesAreaPerimeterHeightsAndRadii() {
        Triangle t = new Triangle();
        t.sideA = 5;
        t.sideB = 4;
        t.sideC = 3;
        t.angleA = 90;
        t.angleC = Math.toDegrees(Math.asin(0.6));
        t.compute();
        assertEquals(6.0, t.area, 1e-9);
        assertEquals(12.0, t.perimeter, 1e-9);
        assertEquals(2.4, t.heightA, 1e-9);
        assertEquals(2.5, t.circumradius, 1e-9);
        assertEquals(1.0, t.inradius, 1e-9);
    }
}

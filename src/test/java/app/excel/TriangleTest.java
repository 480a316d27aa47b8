package app.excel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TriangleTest {
    @Test
    public void computesAreaPerimeterAndRadii() {
        Triangle t = new Triangle();
        t.sideA = 3;
        t.sideB = 4;
        t.height = 5;
        t.angleA = 90;
        t.compute();
        assertEquals(10.0, t.area, 1e-9);
        assertEquals(12.0, t.perimeter, 1e-9);
        assertEquals(1.5, t.inradius, 1e-9);
        assertEquals(5.0 / 3.0, t.ratio, 1e-9);
    }
}

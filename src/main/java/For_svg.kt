/**
 * Holds a whole SVG image as one string concatenated from literals at initialization; escaped
 * quotes and \n keep the markup's quoting and line breaks. As a public top-level var it can be
 * reassigned by any code that sees it, so readers get the last stored value. Width and height
 * equal the viewBox (1009.54 by 550.39), so one user unit is one pixel at natural size. Every path
 * carries translate(-95.23 -74.8), so a point (1034, 253.58) is drawn at (938.77, 178.78). The
 * image holds a group of paths at 0.8 opacity, then three ring-shaped paths, each surrounded by
 * small rectangles.
 */
var perem: String =
    "<svg id=\"b1d80de4-06cb-4b2d-9c4c-b14d42818646\"\n" +
            "    xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" width=\"1009.54\"\n" +
            "    height=\"550.39\" viewBox=\"0 0 1009.54 550.39\">\n" +
            "    <defs>\n" +
            "        <linearGradient id=\"fd95d79a-5cd9-41a5-a6ba-ef65272c784a\" x1=\"361.1\" y1=\"819.7\" x2=\"361.1\"\n" +
            "            y2=\"219\" gradientUnits=\"userSpaceOnUse\">\n" +
            "            <stop offset=\"0\" stop-color=\"gray\" stop-opacity=\"0.25\" />\n" +
            "            <stop offset=\"0.54\" stop-color=\"gray\" stop-opacity=\"0.12\" />\n" +
            "            <stop offset=\"1\" stop-color=\"gray\" stop-opacity=\"0.1\" />\n" +
            "        </linearGradient>\n" +
            "    </defs>\n" +
            "    <g opacity=\"0.8\">\n" +
            "        <path\n" +
            "            d=\"M1034,253.58s-11.28-4.58-47.16,11.88-40.36,14.37-49.65,11.85-14.47-3.11-24.43-16.85c0,0-7-38.07-13.82-44s-35.68,3.37-35.68,3.37S828.64,227.79,822,181.5c0,0,4.68-34.88-1.7-45.59,0,0,12.88,5.55,34.12-3.41s38.24,9.66,38.24,9.66,5.36,13.87,4.8,22.13,2.83,11.38,13,7.38c0,0,5-7.08-2.07-18.78s-12.08-20.42-10.11-29.51,7.62-21.68,25.79-28S966.93,87.88,978.78,83s14.71-8.15,14.71-8.15-7.29,7.31,9.89,38.27,6.23,44.41,6.23,44.41-9.14,21.78-49.48,20c0,0-38.87,1.42-17.68,17.9,0,0,13.57-2.76,33.87-9.21s34.93,20.17,38.57,38.69S1034,253.58,1034,253.58Z\"\n" +
            "            transform=\"translate(-95.23 -74.8)\" fill=\"#6c63ff\" />\n" +
            "        <path\n" +
            "            d=\"M981.76,98.29l.21-.06c1.56,5.91-15.81,29.65-30.66,48.53l-.17-.13C972.08,120,983,102.83,981.76,98.29Z\"\n" +
            "            transform=\"translate(-95.23 -74.8)\" fill=\"#444053\" />\n" +
            "        <path\n" +
            "            d=\"M951.44,146.24l.09.24c-11.86,15.08-26.78,33.08-38.72,46.41-1.14,1.27-2.27,2.6-3.35,4l-.35-.27c1.1-1.37,2.23-2.71,3.37-4C924.42,179.27,939.59,161.31,951.44,146.24Z\"\n" +
            "            transform=\"translate(-95.23 -74.8)\" fill=\"#444053\" />\n" +
            "        <path\n" +
            "            d=\"M909.4,196.22l.24.4c-21.73,27.13-23.17,69.25-23.22,69.62L881.84,261C881.89,260.58,887.52,223.53,909.4,196.22Z\"\n" +
            "            transform=\"translate(-95.23 -74.8)\" fill=\"#444053\" />\n" +
            "        <path\n" +
            "            d=\"M1008.81,238.87s-25.62-13.32-45.59-8.54-64.92-16.9-64.92-16.9-19.09-7.75-22.93-16.59c0,0-13.09-13.85-13.84-21S848,150.65,839.72,150\"\n" +
            "            transform=\"translate(-95.23 -74.8)\" fill=\"none\" stroke=\"#444053\"\n" +
            "            stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M1005.1,251.69s-12.9-8.69-11.4-18.83\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M985.31,262.92s-18.46-6.7-20.31-33\" transform=\"translate(-95.23 -74.8)\" fill=\"none\"\n" +
            "            stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M955.53,269.72s-17.64-14.63-11.78-40.2\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M919.74,262.57s-11.74-24.63-1.29-40.65\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M1009.11,222.63s-13.35,4.24-10.48,11.26\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M993,198.41s-17.86,5.66-18.28,30.93\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M968.1,192.58S951.85,212.64,953,230.87\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M939.64,200.45s-16.15,15.43-14.09,24\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M929.9,195s-15.14,2.71-17.25-2.26\" transform=\"translate(-95.23 -74.8)\" fill=\"none\"\n" +
            "            stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M910.23,176.72s7.65,10.13,9.62,7.86\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M986.05,170.31s-38.16,2.77-46.79-8.73\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M902.2,125.68s17.91,38.43,30.91,43.33\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M921,107.37s11,35.35,24.62,46.39\" transform=\"translate(-95.23 -74.8)\" fill=\"none\"\n" +
            "            stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M1002.11,141.14s-29,12.45-46.44-.15\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" stroke-width=\"0.75\" />\n" +
            "        <path d=\"M946.84,99.83s6.63,26,15.56,32.27\" transform=\"translate(-95.23 -74.8)\" fill=\"none\"\n" +
            "            stroke=\"#444053\" stroke-miterlimit=\"10\" stroke-width=\"0.75\" />\n" +
            "        <path d=\"M997.73,112s-16.31,6.17-22.4,1.44\" transform=\"translate(-95.23 -74.8)\" fill=\"none\"\n" +
            "            stroke=\"#444053\" stroke-miterlimit=\"10\" stroke-width=\"0.75\" />\n" +
            "        <path d=\"M896.26,185.21s0,22.65-6.17,24.26\" transform=\"translate(-95.23 -74.8)\" fill=\"none\"\n" +
            "            stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M845.84,214.56s24.5,2.1,35.79-10.54\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M889.94,158.45s-5.92,23-22.27,29.16\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M831.15,190.36s17.34,6,32.25-9.32\" transform=\"translate(-95.23 -74.8)\" fill=\"none\"\n" +
            "            stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M870.67,138.7s-1.64,19.51-12.25,28.64\" transform=\"translate(-95.23 -74.8)\"\n" +
            "            fill=\"none\" stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "        <path d=\"M831.81,160.63s14.39.09,17.76-4.59\" transform=\"translate(-95.23 -74.8)\" fill=\"none\"\n" +
            "            stroke=\"#444053\" stroke-miterlimit=\"10\" />\n" +
            "    </g>\n" +
            "    <path\n" +
            "        d=\"M652.63,355.35a68.84,68.84,0,1,1-68.84,68.83,68.84,68.84,0,0,1,68.84-68.83m0-17a85.84,85.84,0,1,0,85.84,85.83,85.93,85.93,0,0,0-85.84-85.83Z\"\n" +
            "        transform=\"translate(-95.23 -74.8)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"544.69\" y=\"243.47\" width=\"20.12\" height=\"21.18\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"689.04\" y=\"330.53\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(180.31 -386.14) rotate(31)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"724.34\" y=\"364.89\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(611.53 -523.68) rotate(61)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"724.81\" y=\"461.5\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(1429.42 24.26) rotate(122)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"560.79\" y=\"364.89\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(1080.79 -16.57) rotate(119)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"560.33\" y=\"461.5\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(573.26 -336.6) rotate(58)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"596.1\" y=\"330.53\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(1206.2 246.52) rotate(149)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"544.69\" y=\"434.11\" width=\"20.12\" height=\"21.18\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"689.04\" y=\"496.66\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(-256.63 357.71) rotate(-31)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"596.1\" y=\"496.66\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(769.26 1179.44) rotate(-149)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"449.38\" y=\"340.91\" width=\"24.36\" height=\"18\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"736.3\" y=\"415.71\" width=\"24.36\" height=\"18\"\n" +
            "        transform=\"translate(1401.72 774.62) rotate(-180)\" fill=\"#3f3d56\" />\n" +
            "    <path\n" +
            "        d=\"M812.55,231.44a68.84,68.84,0,1,1-68.84,68.83,68.84,68.84,0,0,1,68.84-68.83m0-17a85.84,85.84,0,1,0,85.84,85.83,85.93,85.93,0,0,0-85.84-85.83Z\"\n" +
            "        transform=\"translate(-95.23 -74.8)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"704.61\" y=\"119.57\" width=\"20.12\" height=\"21.18\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"848.96\" y=\"206.62\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(139.34 -486.21) rotate(31)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"884.26\" y=\"240.98\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(585.55 -727.39) rotate(61)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"884.73\" y=\"337.59\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(1569 -300.93) rotate(122)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"720.71\" y=\"240.98\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(1209.86 -340.41) rotate(119)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"720.25\" y=\"337.59\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(543.35 -530.46) rotate(58)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"756.02\" y=\"206.62\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(1439.38 -65.97) rotate(149)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"704.61\" y=\"310.2\" width=\"20.12\" height=\"21.18\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"848.96\" y=\"372.75\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(-169.97 422.38) rotate(-31)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"756.02\" y=\"372.75\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(1130.07 1031.68) rotate(-149)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"609.29\" y=\"217\" width=\"24.36\" height=\"18\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"896.21\" y=\"291.8\" width=\"24.36\" height=\"18\"\n" +
            "        transform=\"translate(1721.56 526.8) rotate(-180)\" fill=\"#3f3d56\" />\n" +
            "    <path\n" +
            "        d=\"M492.67,226.14c.81,0,1.62,0,2.43,0a68.84,68.84,0,0,1-2.34,137.64c-.81,0-1.62,0-2.44,0a68.84,68.84,0,0,1,2.35-137.64m0-17h0a85.84,85.84,0,0,0-2.94,171.63c1,0,2,.05,3,.05a85.84,85.84,0,0,0,2.93-171.63c-1,0-2-.05-3-.05Z\"\n" +
            "        transform=\"translate(-95.23 -74.8)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"483.31\" y=\"189.04\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(-88.01 -91.8) rotate(1.99)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"531.97\" y=\"202.99\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(108.44 -335.49) rotate(32.99)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"566.07\" y=\"238.55\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(441.2 -452.09) rotate(62.99)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"563.18\" y=\"335.12\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(1085.12 -11.13) rotate(123.99)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"402.62\" y=\"232.88\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(738.64 -59.76) rotate(120.99)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"398.8\" y=\"329.42\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"matrix(0.5, 0.87, -0.87, 0.5, 403.55, -258.9)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"439.09\" y=\"199.76\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(848.74 101.67) rotate(150.99)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"476.7\" y=\"379.55\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(-81.4 -91.46) rotate(1.99)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"526.21\" y=\"369.02\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(-212.04 232.91) rotate(-29.01)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"433.33\" y=\"365.79\" width=\"20.12\" height=\"21.18\"\n" +
            "        transform=\"translate(515.14 858.69) rotate(-147.01)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"384.73\" y=\"283.18\" width=\"24.36\" height=\"18\"\n" +
            "        transform=\"translate(-84.85 -88.4) rotate(1.99)\" fill=\"#3f3d56\" />\n" +
            "    <rect x=\"576.3\" y=\"289.83\" width=\"24.36\" height=\"18\"\n" +
            "        transform=\"translate(1071.01 543.1) rotate(-178.01)\" fill=\"#3f3d56\" />\n" +
            "\n" +
            "\n" +
            "</svg>"

upgrade2

false

500
500

0
10

0
0
20
20
false
1
1
1
0

0
0
500
500
false
1
1
1
0

false

false

false

point

0
0
0
0
false
1
1
1
0

0
0
0
0
false
1
1
1
0

0
0
16
16
false
1
1
1
0

false

true
0
0
60
60
false
1
1
1
0

true
0
0
0
360
false
1
1
1
0

false

false

false

3
0.41
0.48
0.40
1
0

0
0
1
1
false
2
1
0
2
0
1

false
false
false
true
false

dot.png

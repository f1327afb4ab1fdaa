-- Schema and seed rows of the content database (app.data.ContentDatabase runs each statement once).
CREATE TABLE categories (
    id INTEGER PRIMARY KEY,
    package_name TEXT NOT NULL UNIQUE,
    icon TEXT NOT NULL
);
CREATE TABLE tutorials (
    id INTEGER PRIMARY KEY,
    category_id INTEGER NOT NULL REFERENCES categories(id),
    name_en TEXT NOT NULL,
    name_es TEXT NOT NULL,
    subtitle TEXT NOT NULL,
    image TEXT NOT NULL,
    pages TEXT NOT NULL,
    width INTEGER,
    height INTEGER,
    marked INTEGER NOT NULL DEFAULT 0,
    is_new INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE products (
    id INTEGER PRIMARY KEY,
    package_name TEXT NOT NULL UNIQUE,
    category INTEGER NOT NULL
);
INSERT INTO categories VALUES
    (1, 'animals', 'ic_category_1'),
    (2, 'nature', 'ic_category_2'),
    (3, 'vehicles', 'ic_category_3'),
    (4, 'people', 'ic_category_4'),
    (5, 'fantasy', 'ic_category_5');
INSERT INTO tutorials VALUES
    (1, 1, 'Cat', 'Gato', '3 steps', 'tutorials/1.png', 'pages/1.png,pages/2.png,pages/3.png', NULL, NULL, 0, 0),
    (2, 1, 'Dog', 'Perro', '4 steps', 'tutorials/2.png', 'pages/1.png,pages/2.png,pages/3.png,pages/4.png', NULL, NULL, 0, 1),
    (3, 1, 'Horse', 'Caballo', '2 steps', 'tutorials/3.png', 'pages/2.png,pages/5.png', NULL, NULL, 1, 0),
    (4, 1, 'Owl', 'Búho', '5 steps', 'tutorials/4.png', 'pages/1.png,pages/2.png,pages/3.png,pages/4.png,pages/5.png', 1080, 1920, 0, 0),
    (5, 2, 'Rose', 'Rosa', '3 steps', 'tutorials/5.png', 'pages/3.png,pages/4.png,pages/5.png', NULL, NULL, 0, 1),
    (6, 2, 'Tree', 'Árbol', '2 steps', 'tutorials/6.png', 'pages/4.png,pages/5.png', NULL, NULL, 0, 0),
    (7, 2, 'Sunflower', 'Girasol', '4 steps', 'tutorials/7.png', 'pages/2.png,pages/3.png,pages/4.png,pages/5.png', NULL, NULL, 1, 0),
    (8, 3, 'Car', 'Coche', '3 steps', 'tutorials/8.png', 'pages/1.png,pages/3.png,pages/5.png', NULL, NULL, 0, 1);
INSERT INTO products VALUES
    (1, 'com.example.packs', 1),
    (2, 'com.example.portraits', 1),
    (3, 'com.example.videos', 2),
    (4, 'com.example.coloring', 3),
    (5, 'com.example.mandala', 3),
    (6, 'com.example.pencil', 5),
    (7, 'udenity.drawing.ideas', 5);
